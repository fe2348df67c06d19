package game.taptap.bwjjc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "game.taptap.bwjjc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 482;
  public static final String VERSION_NAME = "1.0.482";
}
