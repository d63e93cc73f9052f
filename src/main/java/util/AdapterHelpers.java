package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers the adapters call when they inflate a row and when they start a label text.
 */
public final class AdapterHelpers {
    private AdapterHelpers() {
    }

    /**
     * Null-checks parent (reported under name), then inflates layout with root as its parent
     * without attaching it unless attachToRoot says so. The adapters always pass false, because
     * RecyclerView adds the item view itself.
     */
    public static View inflate(ViewGroup parent, String name, int layout, ViewGroup root, boolean attachToRoot) {
        if (parent == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Null-checks view (reported under name) and returns a new, empty StringBuilder.
     */
    public static StringBuilder checkedBuilder(Object view, String name) {
        if (view == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return new StringBuilder();
    }
}
