/*
 * Builds styled text one segment at a time. SpanBuilder holds a pending segment plus its pending
 * style settings. append() or build() commits that segment to one shared SpannableStringBuilder,
 * attaches a span for each setting that is set, then clears those settings so the next segment
 * starts unstyled. Style setters must therefore be called after the text they belong to is given,
 * through createSpanBuilder or append, and before the next append or build.
 */
package com.prinetro.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

public class SpanUtils {

    /**
     * The original text becomes the first pending segment. Styles set next apply to it.
     */
    public static SpanBuilder createSpanBuilder(CharSequence originalText){
        return new SpanBuilder(originalText);
    }

    /**
     * Only foreground colour and click span have setters here. Every other setting keeps its unset
     * value, so applySpans skips it.
     */
    public static class SpanBuilder {
        private CharSequence text;
        /**
         * The constructor overwrites this with Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and each commit
         * resets it to that value.
         */
        private int flag=0x21;
        /**
         * A sentinel meaning "no colour chosen". Any colour setting equal to it is treated as
         * unset and gets no span.
         */
        private int unsetColor = 0x12000000;
        /**
         * Starts at the sentinel, so no ForegroundColorSpan is added until setForegroundColor is
         * called.
         */
        private int foregroundColor = unsetColor;
        private int backgroundColor = unsetColor;

        /**
         * Settings that are not a colour, size or object are guarded by a has* flag, which
         * applySpans clears after using them.
         */
        private boolean hasLeadingMargin;
        private int leadingFirstLine;
        private int leadingRest;

        private int quoteColor = unsetColor;

        private boolean hasBullet;
        private int bulletGapWidth;
        private int bulletColor;

        /**
         * A value of -1 marks the size and scale as unset, so those spans are added only for other
         * values.
         */
        private float relativeSize = -1f;
        private float scaleX = -1f;

        private boolean strikethrough;

        private boolean underline;

        private boolean superscript;

        private boolean subscript;

        private boolean bold;

        private boolean italic;

        private boolean boldItalic;

        private String fontFamily;

        private Layout.Alignment alignment;

        /**
         * Only one image kind is applied per segment. The order of preference is bitmap, then
         * drawable, then Uri, then resource id.
         */
        private boolean hasBitmap;
        private Bitmap bitmap;

        private boolean hasDrawable;
        private Drawable drawable;

        private boolean hasUriImage;
        private Uri imageUri;

        private boolean hasResImage;
        private int imageResId;

        /**
         * This span instance is attached as given, so the same object must not be reused across
         * segments.
         */
        private ClickableSpan clickSpan;

        private String url;

        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * The single output buffer. Every commit appends to it, and build() returns this same
         * instance.
         */
        private SpannableStringBuilder builder;

        private SpanBuilder(CharSequence originalText) {
            this.text = originalText;
            // The style settings are re-initialized to their unset values so the first segment
            // starts unstyled.
            flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = unsetColor;
            backgroundColor = unsetColor;
            quoteColor = unsetColor;
            relativeSize = -1f;
            scaleX = -1f;
            builder = new SpannableStringBuilder();
        }

        /**
         * The colour applies to the pending segment only, then resets to the sentinel once that
         * segment is committed.
         */
        public SpanBuilder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        /**
         * The clickable span is attached to the pending segment when it is committed, then
         * cleared.
         */
        public SpanBuilder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * Commits the pending text: it records the segment's start and end in the buffer, attaches
         * one span per active setting over that range, and resets each setting as it goes.
         */
        private void applySpans() {
            int start = builder.length();
            // A null segment is appended as empty text, so start equals end and any spans cover
            // zero characters.
            builder.append(this.text == null ? "" : this.text);
            int end = builder.length();

            // For example, createSpanBuilder("Hi").setForegroundColor(c).append(" there").build()
            // colours offsets 0 to 2 only, because the colour is reset here before " there" is
            // committed.
            if (this.foregroundColor != unsetColor) {
                builder.setSpan(new ForegroundColorSpan(this.foregroundColor), start, end, this.flag);
                this.foregroundColor = unsetColor;
            }

            if (this.backgroundColor != unsetColor) {
                builder.setSpan(new BackgroundColorSpan(this.backgroundColor), start, end, this.flag);
                this.backgroundColor = unsetColor;
            }

            if (this.hasLeadingMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(this.leadingFirstLine, this.leadingRest), start, end, this.flag);
                this.hasLeadingMargin = false;
            }

            if (this.quoteColor != unsetColor) {
                // Quote and bullet spans are paragraph styles and use flag 0 instead of the stored
                // flag.
                builder.setSpan(new QuoteSpan(this.quoteColor), start, end, 0);
                this.quoteColor = unsetColor;
            }

            if (this.hasBullet) {
                builder.setSpan(new BulletSpan(this.bulletGapWidth, this.bulletColor), start, end, 0);
                this.hasBullet = false;
            }

            // The comparison with -1 matches the sentinel set in the constructor and restored
            // below.
            if (this.relativeSize != -1) {
                builder.setSpan(new RelativeSizeSpan(this.relativeSize), start, end, this.flag);
                this.relativeSize = -1;
            }

            if (this.scaleX != -1) {
                builder.setSpan(new ScaleXSpan(this.scaleX), start, end, this.flag);
                this.scaleX = -1;
            }

            if (this.strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, this.flag);
                this.strikethrough = false;
            }

            if (this.underline) {
                builder.setSpan(new UnderlineSpan(), start, end, this.flag);
                this.underline = false;
            }

            if (this.superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, this.flag);
                this.superscript = false;
            }

            if (this.subscript) {
                builder.setSpan(new SubscriptSpan(), start, end, this.flag);
                this.subscript = false;
            }

            if (this.bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, this.flag);
                this.bold = false;
            }

            if (this.italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, this.flag);
                this.italic = false;
            }

            if (this.boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, this.flag);
                this.boldItalic = false;
            }

            if (this.fontFamily != null) {
                builder.setSpan(new TypefaceSpan(this.fontFamily), start, end, this.flag);
                this.fontFamily = null;
            }

            if (this.alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(this.alignment), start, end, this.flag);
                this.alignment = null;
            }

            // Only the first image kind that is set is used. Its flag and reference are cleared so
            // the image is not carried into later segments.
            if (this.hasBitmap || this.hasDrawable || this.hasUriImage || this.hasResImage) {
                if (this.hasBitmap) {
                    builder.setSpan(new ImageSpan(AppContextHolder.getContext(), this.bitmap), start, end, this.flag);
                    this.bitmap = null;
                    this.hasBitmap = false;
                } else if (this.hasDrawable) {
                    builder.setSpan(new ImageSpan(this.drawable), start, end, this.flag);
                    this.drawable = null;
                    this.hasDrawable = false;
                } else if (this.hasUriImage) {
                    builder.setSpan(new ImageSpan(AppContextHolder.getContext(), this.imageUri), start, end, this.flag);
                    this.imageUri = null;
                    this.hasUriImage = false;
                } else {
                    builder.setSpan(new ImageSpan(AppContextHolder.getContext(), this.imageResId), start, end, this.flag);
                    this.imageResId = 0;
                    this.hasResImage = false;
                }
            }

            // The click span is cleared after use, so later segments are not clickable unless set
            // again.
            if (this.clickSpan != null) {
                builder.setSpan(this.clickSpan, start, end, this.flag);
                this.clickSpan = null;
            }

            if (this.url != null) {
                builder.setSpan(new URLSpan(this.url), start, end, this.flag);
                this.url = null;
            }

            if (this.hasBlur) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(this.blurRadius, this.blurStyle)), start, end, this.flag);
                this.hasBlur = false;
            }

            // The flag is restored to its default so a later segment does not inherit it.
            this.flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        /**
         * Commits the current segment with its styles, then makes the given text the new pending
         * segment.
         */
        public SpanBuilder append(CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * Commits the last pending segment and returns the live buffer, not a copy.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return builder;
        }
    }
}
