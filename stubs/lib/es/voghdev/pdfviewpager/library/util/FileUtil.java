// Stand-in for the pdfviewpager library's FileUtil: derives a local file name from a URL (its last
// path segment without query or fragment, with characters unsafe in file names replaced).
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    private FileUtil() {
    }

    public static String extractFileNameFromURL(String url) {
        String s = url == null ? "" : url;
        int cut = s.indexOf('?');
        if (cut >= 0) s = s.substring(0, cut);
        cut = s.indexOf('#');
        if (cut >= 0) s = s.substring(0, cut);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        String name = s.substring(s.lastIndexOf('/') + 1);
        if (name.contains(":")) name = "";
        name = name.replaceAll("[^A-Za-z0-9._%-]", "_");
        if (name.isEmpty() || name.equals(".") || name.equals("..")) name = "download.pdf";
        return name;
    }
}
