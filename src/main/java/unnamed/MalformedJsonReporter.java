/*
 * Visitor that reports the fixed error code "MalformedJson" to any ErrorCodeListener passed to
 * accept.
 */
package unnamed;

public final class MalformedJsonReporter implements ResultVisitor {

    public MalformedJsonReporter(String fileName) {
    }

    @Override
    public final void accept(Object visitor) {
        ((ErrorCodeListener) visitor).onError("MalformedJson");
    }
}
