package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): base information,
 * the image base URL (HomeApi.getBaseResource) and the version check (AccountApi.findVersion,
 * AppVersionApi.findAppVersion).
 */
final class BaseInfoArea {

    private final State state;

    BaseInfoArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.post("apis/baseinfo/userApp/baseResource/V1.0.0/getBaseResource", false, this::baseResource);
        router.post("apis/baseinfo/anon/appversion/V1.0.0/findVersion", false, this::findVersion);
    }

    /** BaseImageUrl: the prefix of every picture that the data names, on this server. */
    private JsonObject baseResource(Request request) {
        JsonObject images = new JsonObject();
        images.addProperty("imageUrl", request.imageBase());
        return Reply.data(images);
    }

    /**
     * AppUpdataVersionResponseBean for the versionNo asked about ("v1.0"): needRefresh "1" when the
     * data's version is newer, isNowUpdate "1" when the asked one is also below minVersionNo.
     */
    private JsonObject findVersion(Request request) {
        JsonObject latest = state.record("version");
        String asked = Request.text(request.body(), "versionNo");
        boolean newer = compare(Request.text(latest, "versionNo"), asked) > 0;
        boolean forced = newer && compare(Request.text(latest, "minVersionNo"), asked) > 0;
        JsonObject answer = latest.deepCopy();
        answer.remove("minVersionNo");
        answer.addProperty("needRefresh", newer ? "1" : "0");
        answer.addProperty("isNowUpdate", forced ? "1" : "0");
        return Reply.data(answer);
    }

    /** Compares dotted versions by number, ignoring a leading "v"; missing parts count as 0. */
    private static int compare(String a, String b) {
        String[] left = parts(a);
        String[] right = parts(b);
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static String[] parts(String version) {
        return version == null ? new String[0] : version.replaceFirst("^[vV]", "").split("\\.");
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
