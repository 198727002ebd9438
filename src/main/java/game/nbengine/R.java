package game.nbengine;

public final class R {
    public static final class id {
        public static final int editText1=0x7f080006;
        public static final int gamesurfaceview=0x7f080007;
        public static final int root_layout=0x7f080005;
    }
    public static final class layout {
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class drawable {
        public static final int icon=0x7f020002;
    }
}
