/*
 * Models what the help tab shows: Hidden, Unavailable, or Available with chat and after-hours
 * flags. Each state has value equality, so repeated states with the same flags compare equal. The
 * private constructor means only the nested classes can extend HelpState, which keeps the set of
 * states closed.
 */
package com.garnenex.tmobile.help.ui.state;

public abstract class HelpState {

    private HelpState(){
    }

    public static abstract class Availability extends HelpState {

        public final boolean troubleshootingEnabled;

        public Availability(boolean troubleshootingEnabled){
            this.troubleshootingEnabled = troubleshootingEnabled;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            // Comparing getClass keeps Unavailable(true) from equaling an Available with the same
            // troubleshooting flag.
            if(o == null || getClass() != o.getClass()) return false;
            Availability other = (Availability) o;
            return this.troubleshootingEnabled == other.troubleshootingEnabled;
        }

        @Override
        public int hashCode() {
            return troubleshootingEnabled ? 1 : 0;
        }
    }

    public static final class Unavailable extends Availability {

        public Unavailable(boolean troubleshootingEnabled) {
            super(troubleshootingEnabled);
        }
    }

    public static final class Available extends Availability {

        public final boolean chatEnabled;
        public final boolean afterHours;

        public Available(boolean troubleshootingEnabled, boolean chatEnabled, boolean afterHours) {
            super(troubleshootingEnabled);
            this.chatEnabled = chatEnabled;
            this.afterHours = afterHours;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            if(!(o instanceof Available)) return false;
            Available other = (Available) o;
            // Available is final, so the getClass check in super.equals passes whenever instanceof
            // did.
            return super.equals(other)
                    && this.chatEnabled == other.chatEnabled
                    && this.afterHours == other.afterHours;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (chatEnabled ? 1 : 0);
            // Example: Available(true, false, true) hashes to 1, then 31*1+0 = 31, then 31*31+1 =
            // 962.
            result = 31 * result + (afterHours ? 1 : 0);
            return result;
        }
    }

    public static final class Hidden extends HelpState {

        public Hidden(){
        }

        @Override
        public boolean equals(Object o) {
            // Every Hidden equals every other, so the constant class hash keeps hashCode
            // consistent with equals.
            return this == o || o instanceof Hidden;
        }

        @Override
        public int hashCode() {
            return Hidden.class.hashCode();
        }
    }
}
