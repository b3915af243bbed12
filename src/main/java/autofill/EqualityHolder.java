package autofill;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any two instances compare equal. Because hashCode throws, instances cannot serve as keys in
 * hash-based collections.
 */
public final class EqualityHolder {

    // every compared component is null, so any two instances are equal
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EqualityHolder)) {
            return false;
        } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        } else {
            return true;
        }
    }

    // hashing is not supported: always throws a NullPointerException
    @Override
    public int hashCode() {
        throw null;
    }
}
