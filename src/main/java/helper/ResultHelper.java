/*
 * Declares only the ResultCallback type, which carries a yes/no outcome and a path string.
 */
package helper;

public class ResultHelper {

    public interface ResultCallback {
        void onResult(boolean granted, String path);
    }
}
