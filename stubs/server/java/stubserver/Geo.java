package stubserver;

/**
 * Part of the stand-in for the app's HTTP API server: what the server works out for the user's
 * position (distance, local intensity, seconds before the S wave, felt description), paging and
 * "how long ago" texts.
 */
final class Geo {

    /** S-wave speed used for the warning time, km/s */
    private static final double VS = 4.2;

    private Geo() {
    }

    /** The app sends 0,0 before it knows where the user is. */
    static boolean known(double lng, double lat) {
        return lng != 0 || lat != 0;
    }

    /** Great-circle distance in whole km. */
    static long distance(double lng1, double lat1, double lng2, double lat2) {
        return Math.round(km(lng1, lat1, lng2, lat2));
    }

    /** Great-circle distance in km, exact. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Intensity at distance km from the epicentre, after the south-east China attenuation
     * I = 5.019 + 1.446 M - 4.136 lg(R + 24), rounded, 0..12.
     */
    static int intensity(double magnitude, double km) {
        double i = 5.019 + 1.446 * magnitude - 4.136 * Math.log10(km + 24);
        return (int) Math.max(0, Math.min(12, Math.round(i)));
    }

    /** Seconds the user still had when a report issued secondsAfterShock reached them. */
    static int countdown(double km, double secondsAfterShock) {
        return (int) Math.max(0, Math.round(km / VS - secondsAfterShock));
    }

    /** What people feel at a local intensity ("" below 2). */
    static String feel(int intensity) {
        if (intensity >= 6) return "强烈有感";
        if (intensity >= 4) return "明显有感";
        if (intensity >= 2) return "轻微有感";
        return "";
    }

    static String interval(long ms) {
        long minutes = Math.max(0, ms) / 60_000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return minutes / (24 * 60) + "天前";
    }

    /** Items from index from, at most size of them. */
    static <T> java.util.List<T> page(java.util.List<T> all, int from, int size) {
        if (from < 0 || size <= 0 || from >= all.size()) return new java.util.ArrayList<>();
        return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
