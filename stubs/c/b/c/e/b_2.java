// Handler of events of one type on the event bus of com.google.firebase.components.r.
package c.b.c.e;

public interface b_2<T> {

    void a(a_2<T> event);
}
