package com.facebook.model;

import com.facebook.FacebookException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * An InvocationHandler that forwards calls to a wrapped instance. {@code equals} is answered
 * by comparing the wrapped instances and {@code toString} by the handler itself.
 */
abstract class ProxyBase implements java.lang.reflect.InvocationHandler {

    /**
     * Wrapped instance that every call not handled here is forwarded to.
     */
    protected final Object state;

    protected ProxyBase(final Object delegate) {
        this.state = delegate;
    }


    /**
     * Handles {@code equals} and {@code toString} itself and forwards every other call
     * to the wrapped instance.
     *
     * @param proxy  The proxy on which the method is invoked
     * @param method The method that is being invoked
     * @param args   The arguments for the method
     * @return Whatever the method is supposed to return
     */
    protected final Object proxyObjectMethods(final Object proxy,
                                              final Method method,
                                              final Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        final String name = method.getName();
        if (name.equals("equals")) {
            final Object other = args[0];
            if (other == null) {
                return false;
            }

            // Throws IllegalArgumentException if the argument is not a proxy instance; it does not
            // return false.
            final InvocationHandler handler = Proxy.getInvocationHandler(other);

            // Proxies whose handler is not a GraphObjectProxy never compare equal, even if they wrap equal
            // instances.
            if (!(handler instanceof GraphObjectProxy)) {
                return false;
            }

            final GraphObjectProxy otherHandler = (GraphObjectProxy) handler;

            return state.equals(otherHandler.state);
        }

        if (name.equals("toString")) {
            return toString();
        }

        // An exception thrown by the wrapped method reaches the caller wrapped in
        // InvocationTargetException.
        return method.invoke(state, args);
    }

    /**
     * Never returns normally; it always throws FacebookException naming this handler class and the method.
     */
    protected final Object throwUnexpectedMethodSignature(final Method method) {
        throw new FacebookException(getClass().getName()
                + " got an unexpected method signature: " + method.toString());
    }
}
