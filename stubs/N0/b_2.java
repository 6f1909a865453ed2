/* Stand-in for the chart libraries' value formatter (not served here), under the name the summary calls. */
package N0;

/** Turns a slice's value into its text. */
public interface b_2 {

    String a(float value);
}
