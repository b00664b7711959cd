/*
 * Holds a servlet request that can be swapped, so all code sharing this wrapper sees whichever
 * request was set last.
 */
package pl.tortania.security.web.besecurefirewall.wrapper;

import javax.servlet.ServletRequest;

public class ServletRequestWrapper {

    private ServletRequest servletRequest;

    public ServletRequestWrapper(ServletRequest servletRequest) {
        this.servletRequest = servletRequest;
    }

    public ServletRequest getServletRequest() {
        return servletRequest;
    }

    public void replaceRequest(ServletRequest servletRequest) {
        this.servletRequest=servletRequest;
    }
}
