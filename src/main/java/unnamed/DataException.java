package unnamed;

/**
 * 数据异常
 */
public final class DataException extends Exception {
}
