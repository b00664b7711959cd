/*
 * Produces the IP pattern for rule lines whose first word is IP; the filter looks it up under the
 * same signature as the IP matcher.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.impl;

import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPatternParser;

/**
 * Parses a comma separated list of IP addresses. Spaces around each address are dropped.
 */
public class IpAddressPatternParser implements DetectionPatternParser<String[]> {

    @Override
    public String getConfigSignature() {
        return "IP";
    }

    @Override
    public DetectionPattern<String[]> parse(String patternString) {
        String[] addresses = patternString.split(",");
        for (int i = 0; i < addresses.length; i++)
            addresses[i] = addresses[i].trim();
        return new IpAddressDetectionPattern(patternString, addresses);
    }
}
