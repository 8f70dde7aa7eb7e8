package app.http;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Turns each call on the service proxy into a request of the RestClient. */
public final class ServiceInvocationHandler implements InvocationHandler {
    private final RestClient restClient;

    public ServiceInvocationHandler(RestClient restClient) {
        this.restClient = restClient;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        return restClient.call(method, args);
    }
}
