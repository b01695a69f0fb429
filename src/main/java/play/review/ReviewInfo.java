/*
 * Immutable value pairing a required PendingIntent with a no-op flag, with equality, hashing and
 * text all built from both fields.
 */
package play.review;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // Rejecting null here means equals, hashCode and toString can dereference pendingIntent
        // without checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ReviewInfoBase is cast straight to ReviewInfo, and two instances match only when
        // both the intents are equal and the flags agree.
        if (obj instanceof ReviewInfoBase) {
            ReviewInfoBase rio = (ReviewInfoBase) obj;
            ReviewInfo riw = (ReviewInfo) rio;
            if (this.pendingIntent.equals(riw.pendingIntent) &&
                    this.isNoOp == ((ReviewInfo) rio).isNoOp) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h = this.pendingIntent.hashCode();
        // The intent hash is mixed with the multiplier 1000003, then XORed with 1231 for true or
        // 1237 for false, the constants Boolean.hashCode uses.
        int h2 = (h ^ 1000003) * 1000003;
        return (this.isNoOp == true ? 1231 : 1237) ^ h2;
    }

    @Override
    public final String toString() {
        String pendingIntentStr = this.pendingIntent.toString();
        boolean isOp = this.isNoOp;
        // The fixed labels and a boolean take at most 40 characters, so 76 spare plus the intent
        // text avoids regrowth.
        StringBuilder sb = new StringBuilder(76 + pendingIntentStr.length());
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(pendingIntentStr);
        sb.append(", isNoOp=");
        sb.append(isOp);
        sb.append("}");
        return sb.toString();
    }
}
