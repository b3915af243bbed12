/*
 * Immutable value holder for an OS release string, an OS code name and a rooted flag, read through
 * the getters that SessionData.OsInfo declares. The constructor rejects null strings, so equals
 * and hashCode can dereference both fields without checks.
 */
package device.os;

public final class OsData extends SessionData.OsInfo {
   public final String osRelease;
   public final String osCodeName;
   public final boolean isRooted;

   public OsData(String osRelease, String osCodeName, boolean isRooted) {
      // Release is checked first, so when both strings are null the exception names osRelease.
      if (osRelease == null) {
         throw new NullPointerException("Null osRelease");
      } else {
         this.osRelease = osRelease;
         if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
         } else {
            this.osCodeName = osCodeName;
            this.isRooted = isRooted;
         }
      }
   }

   @Override
   public boolean isRooted() {
      return this.isRooted;
   }

   @Override
   public String getOsCodeName() {
      return this.osCodeName;
   }

   @Override
   public String getOsRelease() {
      return this.osRelease;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof SessionData.OsInfo)) {
         return false;
      } else {
         SessionData.OsInfo that = (SessionData.OsInfo) o;
         return this.osRelease.equals(that.getOsRelease()) && this.osCodeName.equals(that.getOsCodeName()) && this.isRooted == that.isRooted();
      }
   }

   @Override
   public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XORing in its hash. For
      // example, a release of "1" (hash 49) gives 1000003 ^ 49 = 1000050 after the first step.
      int h = 1;
      h *= 1000003;
      h ^= this.osRelease.hashCode();
      h *= 1000003;
      h ^= this.osCodeName.hashCode();
      h *= 1000003;
      h ^= this.isRooted ? 1231 : 1237;
      return h;
   }

   @Override
   public String toString() {
      return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.isRooted + "}";
   }
}
