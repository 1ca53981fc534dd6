// Stand-in for androidx.core's ContextCompat: getColor alone.
package androidx.core.content;

public class ContextCompat {
    public static int getColor(android.content.Context context, int id) {
        // Always calls Context.getColor, unlike AndroidX, which reads Resources below API 23.
        return context.getColor(id);
    }
}
