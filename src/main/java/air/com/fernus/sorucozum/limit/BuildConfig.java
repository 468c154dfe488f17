package air.com.fernus.sorucozum.limit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.com.fernus.sorucozum.limit";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.3.00";
  public static final int VERSION_CODE = 2003000;
}
