package unnamed;

public final class HttpMethods {
    public static final MethodRegistry METHODS = new MethodRegistry();
    /**
     * Field initialisers and static blocks run in textual order, so GET gets id 1 before the
     * static block registers the rest.
     */
    public static final MethodRegistry.Method GET = HttpMethods.METHODS.register("GET", 1);

    static {
        METHODS.register("POST", 2);
        METHODS.register("HEAD", 3);
        METHODS.register("PUT", 4);
        METHODS.register("OPTIONS", 5);
        METHODS.register("DELETE", 6);
        METHODS.register("TRACE", 7);
        METHODS.register("CONNECT", 8);
        METHODS.register("MOVE", 9);
    }
}
