// Stand-in for the to-string helper: gives "Type{name=value, ...}".
package androidx.fragment.app;

public final class A_2 {
    private final StringBuilder text;
    private String separator = "{";

    public A_2(Object object) {
        text = new StringBuilder(object.getClass().getSimpleName());
    }

    public A_2 g(Object value, String name) {
        text.append(separator).append(name).append('=').append(value);
        separator = ", ";
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
