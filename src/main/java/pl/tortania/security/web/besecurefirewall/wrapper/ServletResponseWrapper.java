/*
 * Passes the servlet response to firewall actions unchanged and adds no behaviour of its own.
 */
package pl.tortania.security.web.besecurefirewall.wrapper;

import javax.servlet.ServletResponse;

/**
 * Holds the response that the actions answer on, beside the request's ServletRequestWrapper.
 */
public class ServletResponseWrapper {

    private final ServletResponse servletResponse;

    public ServletResponseWrapper(ServletResponse servletResponse) {
        this.servletResponse = servletResponse;
    }

    public ServletResponse getServletResponse() {
        return servletResponse;
    }
}
