/*
 * Two build numbers, minimumSupportedBuild and currentBuild, both defaulting to zero.
 */
package co.calbezo.main.transport;

public class VerDef {
    public int minimumSupportedBuild;
    public int currentBuild;

}
