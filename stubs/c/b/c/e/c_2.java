// Publisher side of the event bus that com.google.firebase.components.r implements.
package c.b.c.e;

public interface c_2 {

    void a(a_2<?> event);
}
