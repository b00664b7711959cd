package pl.tortania.security.web.besecurefirewall.action;

/**
 * <p>Outcome of a \link FirewallAction.</p>
 */
public enum ActionResult {
    /**
     * The action has answered the request, so no later rule runs.
     */
    REQUEST_HANDLED,
    /**
     * The outcome is left to the caller.
     */
    REQUEST_NOT_HANDLED
}
