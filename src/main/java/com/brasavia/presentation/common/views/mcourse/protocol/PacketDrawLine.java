/*
 * Carries a line string and a padWith string, both fixed at construction with no parsing or
 * validation.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketDrawLine extends PacketJson {
    private String line;
    private String padWith;

    public String getPadWith() {
        return padWith;
    }

    public PacketDrawLine(String line, String padWith) {
        this.line = line;
        this.padWith = padWith;
    }

    public String getLine() {
        return line;
    }
}
