/*
 * Holds one mutable string; the no-argument constructor leaves it null.
 */
package billing;

public final class ScarTag {
    public String value;

    public ScarTag(String str) {
        this.value = android.support.v4.media.f_2.d("UnityScar", str);

    }

    public ScarTag() {}
}
