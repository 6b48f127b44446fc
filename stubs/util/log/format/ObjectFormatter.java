// Stand-in for the object formatter of a logging library that no registry serves: only the member this app calls.
package util.log.format;

public class ObjectFormatter {
    public static String format(Object object) {
        return String.valueOf(object);
    }
}
