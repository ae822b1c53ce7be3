package com.install4j.api.update;

import com.install4j.api.context.UserCanceledException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for install4j's runtime API (not served by the Maven registry). It reads the update
 * descriptor (install4j's updates.xml form: {@code <updateDescriptor baseUrl="..."><entry
 * newVersion="2.1" fileName="..." url="..."/></updateDescriptor>}) from the location set on this
 * machine in the system property {@value #DESCRIPTOR_PROPERTY} (a URL or a file path), and judges
 * it against the installed version given in {@value #VERSION_PROPERTY}. No location set means no
 * update.
 */
public final class UpdateChecker {
    public static final String DESCRIPTOR_PROPERTY = "install4j.updateDescriptor";

    public static final String VERSION_PROPERTY = "install4j.appVersion";

    private UpdateChecker() {
    }

    /**
     * Reads the descriptor for the given application; an unreadable descriptor throws IOException.
     */
    public static UpdateDescriptor getUpdateDescriptor(String applicationId, ApplicationDisplayMode mode)
            throws UserCanceledException, IOException {
        final String location = System.getProperty(DESCRIPTOR_PROPERTY);
        final String installed = System.getProperty(VERSION_PROPERTY);
        if (location == null || location.trim().isEmpty()) {
            return new UpdateDescriptor(Collections.<UpdateDescriptorEntry>emptyList(), installed);
        }
        final List<UpdateDescriptorEntry> entries = new ArrayList<UpdateDescriptorEntry>();
        try (InputStream in = toURL(location.trim()).openStream()) {
            final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            final NodeList list = root.getElementsByTagName("entry");
            for (int i = 0; i < list.getLength(); i++) {
                final Element entry = (Element) list.item(i);
                final String url = entry.hasAttribute("url") ? entry.getAttribute("url")
                        : root.getAttribute("baseUrl") + entry.getAttribute("fileName");
                entries.add(new UpdateDescriptorEntry(entry.getAttribute("newVersion"), url));
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unreadable update descriptor " + location, e);
        }
        return new UpdateDescriptor(entries, installed);
    }

    private static URL toURL(String location) throws MalformedURLException {
        return location.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? new URL(location) : new File(location).toURI().toURL();
    }
}
