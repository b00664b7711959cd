/*
 * Holds the firewall's mutable settings: an ordered list of rules, the action applied by default,
 * an optional matcher wildcard and a dirty flag. It also holds the four repositories that resolve
 * matchers, callbacks, detection pattern parsers and actions. The no-argument constructor builds
 * fresh repositories, while the four-argument one lets callers share or substitute them. Rules
 * accumulate through addRule and addRules until clearRules replaces the list.
 */
package pl.tortania.security.web.besecurefirewall.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.tortania.security.web.besecurefirewall.action.FirewallAction;
import pl.tortania.security.web.besecurefirewall.action.FirewallActionsRepository;
import pl.tortania.security.web.besecurefirewall.action.impl.AllowFirewallAction;
import pl.tortania.security.web.besecurefirewall.rule.FirewallRule;
import pl.tortania.security.web.besecurefirewall.rule.callback.FirewallCallbacksRepository;
import pl.tortania.security.web.besecurefirewall.rule.matcher.RuleMatchersRepository;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPatternParsersRepository;

public class BeSecureFirewallConfig {
    /**
     * The default is its own AllowFirewallAction, separate from the instance in actionsRepository,
     * though equals treats the two as the same.
     */
    private FirewallAction defaultPolicyAction = new AllowFirewallAction();
    /**
     * Null means no wildcard is defined, which is what hasMatchersWildcardDefined tests.
     */
    private String matchersWildcard = null;
    private List<FirewallRule> rules = new ArrayList<FirewallRule>();
    private boolean dirty = false;

    private final RuleMatchersRepository matchersRepository;
    private final FirewallCallbacksRepository callbacksRepository;
    private final DetectionPatternParsersRepository detectionPatternParsersRepository;
    private final FirewallActionsRepository actionsRepository;

    public BeSecureFirewallConfig(){
        this(new RuleMatchersRepository(),
                new FirewallCallbacksRepository(),
                new DetectionPatternParsersRepository(),
                new FirewallActionsRepository());
    }

    public BeSecureFirewallConfig(RuleMatchersRepository matchersRepository,
                                  FirewallCallbacksRepository callbacksRepository,
                                  DetectionPatternParsersRepository detectionPatternParsersRepository,
                                  FirewallActionsRepository actionsRepository){
        this.matchersRepository = matchersRepository;
        this.callbacksRepository = callbacksRepository;
        this.detectionPatternParsersRepository = detectionPatternParsersRepository;
        this.actionsRepository = actionsRepository;
    }

    /**
     * Returns a config built with new repositories and the dirty flag already true; this class
     * touches the flag only through isDirty and setDirty.
     */
    public static BeSecureFirewallConfig createDirtyConfig(){
        BeSecureFirewallConfig config = new BeSecureFirewallConfig();
        config.setDirty(true);
        return config;
    }

    /**
     * Rules keep insertion order, and duplicates or null are stored as given.
     */
    public void addRule(FirewallRule firewallRule) {
        this.rules.add(firewallRule);
    }

    /**
     * Passing a null array, rather than no arguments, throws NullPointerException in the loop.
     */
    public void addRules(FirewallRule... firewallRules) {
        for (FirewallRule rule : firewallRules)
            addRule(rule);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * The returned list is a read-only view of the current list. After clearRules it keeps showing
     * the old rules, because clearRules swaps in a new list instead of emptying this one.
     */
    public List<FirewallRule> getFirewallRules() {
        return Collections.unmodifiableList(this.rules);
    }

    public void clearRules() {
        this.rules = new ArrayList<FirewallRule>();
    }

    public void setDefaultPolicyAction(FirewallAction defaultPolicyAction) {
        this.defaultPolicyAction = defaultPolicyAction;
    }

    public FirewallAction getDefaultPolicyAction() {
        return defaultPolicyAction;
    }

    public String getMatchersWildcard(){
        return matchersWildcard;
    }

    public boolean hasMatchersWildcardDefined(){
        return matchersWildcard != null;
    }

    public void setMatchersWildcard(String matchersWildcard) {
        this.matchersWildcard = matchersWildcard;
    }

    public RuleMatchersRepository getMatchersRepository(){
        return matchersRepository;
    }

    public FirewallCallbacksRepository getCallbacksRepository() {
        return callbacksRepository;
    }

    public DetectionPatternParsersRepository getDetectionPatternParsersRepository() {
        return detectionPatternParsersRepository;
    }

    public FirewallActionsRepository getActionsRepository() {
        return actionsRepository;
    }
}
