package stubs.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): the plain placeholder
 * image that stands for each picture the data names, one solid colour per name so that pictures
 * tell apart, and the QR codes that the server draws.
 */
final class Images {

    private static final int SIZE = 120;

    private Images() {}

    /** A SIZE x SIZE PNG of one light colour taken from the name. */
    static byte[] png(String name) {
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        return png(SIZE, (x, y) -> rgb);
    }

    /** A PNG of the QR code of the text (zxing's, as the app draws its own), black on white. */
    static byte[] qrCode(String text) {
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 2 * SIZE, 2 * SIZE);
            return png(2 * SIZE, (x, y) -> code.get(x, y) ? 0x000000 : 0xffffff);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A size x size PNG of the RGB colour that rgb gives each pixel (x, y). */
    private static byte[] png(int size, IntBinaryOperator rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + size * 3];
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        int colour = rgb.applyAsInt(x, y);
                        row[1 + x * 3] = (byte) (colour >> 16);
                        row[2 + x * 3] = (byte) (colour >> 8);
                        row[3 + x * 3] = (byte) colour;
                    }
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(size);
            ihdr.writeInt(size);
            ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8 bits, RGB, no interlace

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
