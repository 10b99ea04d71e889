// Event of the event bus that com.google.firebase.components.r delivers; written from r's calls.
package c.b.c.e;

public class a_2<T> {

    private final Class<T> type;

    public a_2(Class<T> type) {
        this.type = type;
    }

    /** The event's type, which picks the handlers it goes to. */
    public Class<T> b() {
        return type;
    }
}
