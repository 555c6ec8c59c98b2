package com.prinetro.xingfugo.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {
    public static String makeImagesResponsive(String htmlString) {
        Document document = Jsoup.parse(htmlString);
        Elements img = document.select("img");
        //遍历一遍 img 的 style 的内容全部清空，再追加宽高样式覆盖
        for (Element i : img) {
            //将 img 的 width 和 height 设置为 100% 和 auto
            i.attr("width", "100%");
            i.attr("height", "auto");
            i.attr("style", "");
        }
        return document.toString();
    }
}
