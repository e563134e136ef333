// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.c;

/** The description, written in the chart's bottom right corner. */
public class c_2 extends ComponentBase {
    public String text = "";

    /** Sets the text. */
    public void a(String text) {
        this.text = text;
    }
}
