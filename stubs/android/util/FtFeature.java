// Stand-in for vivo's android.util.FtFeature, which GDVivoNotch loads by name: the supported
// features are the bit mask in the system property "vivo.features" that a run gives, none without.
package android.util;

public class FtFeature {
    public static boolean isFeatureSupport(int feature) {
        return (Integer.getInteger("vivo.features", 0) & feature) != 0;
    }
}
