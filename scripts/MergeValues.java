import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Build tool: each library's values files repeat the values of the libraries it was built on, which
 * aapt refuses as duplicates. In each values folder of the merged resources, keeps the first
 * definition of each resource and drops the others. Run with java scripts/MergeValues.java DIR.
 */
public class MergeValues {
    public static void main(String[] args) throws Exception {
        for (File dir : new File(args[0]).listFiles()) {
            if (!dir.getName().startsWith("values")) continue;
            Set<String> seen = new HashSet<>();
            File[] files = dir.listFiles();
            Arrays.sort(files);
            for (File f : files) {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
                Element root = doc.getDocumentElement();
                for (Node n = root.getFirstChild(); n != null; ) {
                    Node next = n.getNextSibling();
                    if (n instanceof Element) {
                        Element e = (Element) n;
                        String type = e.getTagName().equals("item") && e.hasAttribute("type") ? e.getAttribute("type") : e.getTagName();
                        if (!seen.add(type + "/" + e.getAttribute("name"))) root.removeChild(n);
                    }
                    n = next;
                }
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(f));
            }
        }
    }
}
