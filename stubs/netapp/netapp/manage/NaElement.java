/*
 * Stand-in for NaElement of NetApp's Manageability SDK, which is NetApp's own and
 * served by no package registry. It holds only the members this service calls and
 * builds a ZAPI element as XML text: <name>content</name> or <name>children</name>.
 */
package netapp.manage;

import java.util.ArrayList;
import java.util.List;

public class NaElement {

	private final String name;
	private final String content;
	private final List<NaElement> children = new ArrayList<>();

	public NaElement(String name) {
		this(name, null);
	}

	private NaElement(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public void addNewChild(String name, String content) {
		addChildElem(new NaElement(name, content));
	}

	public void addChildElem(NaElement child) {
		children.add(child);
	}

	@Override
	public String toString() {
		StringBuilder xml = new StringBuilder("<").append(name).append(">");
		if (content != null) {
			xml.append(content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		for (NaElement child : children) {
			xml.append(child);
		}
		return xml.append("</").append(name).append(">").toString();
	}
}
