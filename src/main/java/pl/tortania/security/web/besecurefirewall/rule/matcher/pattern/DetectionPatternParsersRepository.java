/*
 * Maps configuration signatures to pattern parsers, starting with an IP address parser. More
 * parsers can be added through chained registerPattern calls, and a lookup returns null for an
 * unknown signature.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.pattern;

import java.util.HashMap;
import java.util.Map;

import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.impl.IpAddressPatternParser;

public class DetectionPatternParsersRepository {

    private Map<String, DetectionPatternParser<?>> registeredParsers = new HashMap<>();

    public DetectionPatternParsersRepository() {
        DetectionPatternParser<String[]> ipAddressPatternParser = new IpAddressPatternParser();
        // Stored under the parser's own signature, so a later parser that reports the same
        // signature replaces it.
        registeredParsers.put(ipAddressPatternParser.getConfigSignature(), ipAddressPatternParser);
    }

    public DetectionPatternParsersRepository registerPattern(DetectionPatternParser<?> patternParser) {
        registeredParsers.put(patternParser.getConfigSignature(), patternParser);
        return this;
    }

    public DetectionPatternParser<?> getByConfigSignature(String configSignature) {
        return registeredParsers.get(configSignature);
    }


}
