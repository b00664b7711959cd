/*
 * Maps configuration keywords to FirewallAction instances, keyed by each action's
 * getConfigSignature value. The constructor pre-registers the DENY, DROP and ALLOW actions.
 * registerAction adds more actions or replaces one, and getByConfigSignature looks an action up by
 * its keyword.
 */
package pl.tortania.security.web.besecurefirewall.action;

import java.util.HashMap;
import java.util.Map;

import pl.tortania.security.web.besecurefirewall.action.impl.AllowFirewallAction;
import pl.tortania.security.web.besecurefirewall.action.impl.DenyFirewallAction;
import pl.tortania.security.web.besecurefirewall.action.impl.experimental.DropFirewallAction;

public class FirewallActionsRepository {
    private Map<String, FirewallAction> registeredActions = new HashMap<String, FirewallAction>();

    public FirewallActionsRepository(){
        DenyFirewallAction denyAction = new DenyFirewallAction();
        DropFirewallAction dropAction = new DropFirewallAction();
        AllowFirewallAction allowAction = new AllowFirewallAction();
        registeredActions.put(denyAction.getConfigSignature(), denyAction);
        registeredActions.put(dropAction.getConfigSignature(), dropAction);
        registeredActions.put(allowAction.getConfigSignature(), allowAction);
    }

    /**
     * Registering an action whose signature is already present replaces the earlier action.
     * Returning this lets calls be chained.
     */
    public FirewallActionsRepository registerAction(FirewallAction firewallAction){
        registeredActions.put(firewallAction.getConfigSignature(), firewallAction);
        return this;
    }

    /**
     * Returns null for a keyword that was never registered; the lookup is case-sensitive, so
     * "deny" does not find DENY.
     */
    public FirewallAction getByConfigSignature(String configSignature){
        return registeredActions.get(configSignature);
    }
}
