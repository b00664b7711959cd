/*
 * Holds the values IpAddressPatternParser produces, which IpAddressRuleMatcher reads back through
 * getParsedPattern().
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.impl;

import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;

/**
 * The raw text of an IP pattern and the addresses parsed from it.
 */
public class IpAddressDetectionPattern implements DetectionPattern<String[]> {

    private final String patternString;
    private final String[] addresses;

    public IpAddressDetectionPattern(String patternString, String[] addresses) {
        this.patternString = patternString;
        this.addresses = addresses;
    }

    @Override
    public String getPatternString() {
        return patternString;
    }

    @Override
    public String[] getParsedPattern() {
        // Returns the array it was given, not a copy, so a change made through either reference is
        // seen by the matcher.
        return addresses;
    }
}
