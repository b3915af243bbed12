/*
 * Forwards child creation, dimension and resource-id calls to a ViewStructure through a shared
 * stateless instance. The structure argument is null-checked first, and every other argument is
 * passed unchanged.
 */
package autofill;

import android.view.ViewStructure;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStructureHelper {

    public static final ViewStructureHelper INSTANCE;

    /**
     * Returns what ViewStructure.addChildCount returns, the index of the first added child, which
     * callers pass to newChild to fill those slots.
     */
    public final int addChildCount(ViewStructure structure, int childCount) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.addChildCount(childCount);
    }

    public final ViewStructure newChild(ViewStructure structure, int index) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.newChild(index);
    }

    public final void setDimens(ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public final void setId(ViewStructure structure, int id, String idPackage, String idType, String idEntry) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setId(id, idPackage, idType, idEntry);
    }

    static {
        INSTANCE = new ViewStructureHelper();
    }
}
