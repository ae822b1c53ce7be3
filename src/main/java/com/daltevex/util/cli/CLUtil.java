/*
 * Prints a usage screen: a header line of the application's name, vendor and version, a blank
 * line, then one line per descriptor, its option padded to 28 columns before the description.
 */
package com.daltevex.util.cli;

import com.daltevex.application.ApplicationModel;

/**
 * Command-line helpers.
 */
public final class CLUtil {
    private CLUtil() {
    }

    /**
     * Prints the application's name, vendor and version and the options to standard output.
     */
    public static void printUsage(ApplicationModel application, CLOptionDescriptor[] descriptors) {
        System.out.println(application.getName() + " " + application.getVendor() + " " + application.getVersionString());
        System.out.println();
        System.out.println("Options:");
        for (CLOptionDescriptor d : descriptors) {
            // Id 'h' with name help gives "-h, --help"; ids that are not printable characters get
            // four spaces instead, so long names line up.
            String option = (d.hasShortForm() ? "-" + (char) d.getId() + ", " : "    ") + "--" + d.getName();
            if (d.getFlags() == CLOptionDescriptor.ARGUMENT_REQUIRED) {
                option += " <value>";
            }
            System.out.println(String.format("  %-28s %s", option, d.getDescription()));
        }
    }
}
