// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.c;

/** The legend: each data set's colour and label, centred below the chart. */
public class e_2 extends ComponentBase {

    public enum f {BELOW_CHART_CENTER}

    /** Sets where the legend stands; BELOW_CHART_CENTER is the only place there is. */
    public void a(f position) {
    }
}
