/*
 * Converts Jena nodes and triples to and from the plain Integer, String and Vector values that
 * XML-RPC can carry. streamTriple produces a six-element Vector of type code and value for
 * subject, predicate and object, and getTriple reads the same layout back through getNode.
 * RemoteGraph and ServerGraph both rely on it, so the two sides must keep the codes and layouts in
 * step.
 */
package de.dfki.util.jena.remotemodel;

import com.hp.hpl.jena.datatypes.RDFDatatype;
import com.hp.hpl.jena.datatypes.TypeMapper;
import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.graph.impl.LiteralLabel;
import com.hp.hpl.jena.rdf.model.AnonId;

import java.util.Vector;

public class  StreamingAPI {
    
    public static final int NODE_NULL=0;
    public static final int NODE_BLANK=1;
    public static final int NODE_URI=2;
    public static final int NODE_VARIABLE=3;
    public static final int NODE_LITERAL=4;
    public static final int NODE_ANY=5;
    public static final Integer INODE_LITERAL=new Integer(NODE_LITERAL);
    public static final Integer INODE_BLANK=new Integer(NODE_BLANK);
    public static final Integer INODE_URI=new Integer(NODE_URI);
    public static final Integer INODE_VARIABLE=new Integer(NODE_VARIABLE);
    public static final Integer INODE_NULL=new Integer(NODE_NULL);
    public static final Integer INODE_ANY=new Integer(NODE_ANY);
    /**
     * Placeholder sent where there is no value: for null, for ANY and for a literal without a
     * datatype. It shares the value 0 with NODE_NULL.
     */
    public static final Integer STREAMNULL=new Integer(0);
    
    

    /**
     * The value must match the type: a String for the blank, URI and variable codes, the
     * three-element literal Vector for NODE_LITERAL, and anything for null or ANY, which ignore
     * it. A code below 0 or above 5 throws StreamingError.
     */
    public static Node getNode(int type,Object value) {
        switch (type) {
            case NODE_NULL : return null;
            case NODE_BLANK : return Node.createAnon(new AnonId((String)value));
            case NODE_URI : return Node.createURI((String)value);
            case NODE_VARIABLE : return Node.createVariable((String)value);
            case NODE_LITERAL : {
                Vector v=(Vector)value;
                String lex=(String)v.get(0);
                String lang=(String)v.get(1);
                Object o=v.get(2);
                RDFDatatype dt=null;
                // A datatype URI string is resolved through Jena's TypeMapper; STREAMNULL means a
                // literal with no datatype.
                if (!o.equals(STREAMNULL)) dt=TypeMapper.getInstance().getSafeTypeByName((String)o);
                LiteralLabel lit=new LiteralLabel(lex, lang, dt);
                return Node.createLiteral(lit);
            }
            case NODE_ANY : return Node.ANY;
            default : throw new StreamingError(new StringBuffer().append("type ").append(type).append(" not known").toString());
        }
    }    
    
    
    
    /**
     * The checks run in this order and the first match wins; a node matching none of them throws
     * StreamingError.
     */
    public static Integer  getNodeType(Node node) {
        if (node==null) return INODE_NULL;
        if (node.isBlank()) return INODE_BLANK;
        if (node.isLiteral()) return INODE_LITERAL;
        if (node.isURI()) return INODE_URI;
        if (node.isVariable()) return INODE_VARIABLE;
        if (node==Node.ANY) return INODE_ANY;
        throw new StreamingError(new StringBuffer().append("Node ").append(node.toString()).append(" type not extractable").toString());
    } 
    
    public static Object  getNodeValue(Node node) {
        if (node==null) return STREAMNULL;
        if (node == Node.ANY) return STREAMNULL;
        if (node.isBlank()) return node.getBlankNodeId().toString();
        // A literal becomes [lexical form, language tag, datatype URI or STREAMNULL], the same
        // layout getNode reads back.
        if (node.isLiteral()) {
            LiteralLabel label=node.getLiteral();   
            Vector result=new Vector();
            result.add(label.getLexicalForm());
            result.add(label.language());
            if (label.getDatatype()==null) result.add(STREAMNULL); else result.add(label.getDatatype().getURI());
            return result;
        }
        if (node.isURI()) return node.getURI();
        if (node.isVariable()) return node.getName();
        throw new StreamingError(new StringBuffer().append("Node ").append(node.toString()).append(" type not extractable").toString());
    } 
    
    /**
     * Expects exactly the layout from streamTriple; a wrong element type fails with
     * ClassCastException and a short Vector with an index exception. For example, [2, uri, 5, 0,
     * 4, literal] decodes to a triple whose predicate is ANY.
     */
    public static Triple getTriple(Vector v) {
        Integer st=(Integer)v.get(0);
        Object so=v.get(1);
        Integer pt=(Integer)v.get(2);
        Object po=v.get(3);
        Integer ot=(Integer)v.get(4);
        Object oo=v.get(5);
        Node s=getNode(st,so);
        Node p=getNode(pt,po);
        Node o=getNode(ot,oo);
        return new Triple(s,p,o);
    }
    
    /**
     * @return a vector with 6 Object in the following order:
     * subject.nodeType,subject.nodeValue,
     * predicate.nodeType,predicate.nodeValue,
     * object.nodeType,object.nodeValue
     *
     */
    public static Vector streamTriple(Triple t) {
        Vector result=new Vector();
        
        result.add(getNodeType(t.getSubject()));
        result.add(getNodeValue(t.getSubject()));
        result.add(getNodeType(t.getPredicate()));
        result.add(getNodeValue(t.getPredicate()));
        result.add(getNodeType(t.getObject()));
        result.add(getNodeValue(t.getObject()));
        return result;
        
    }
        
}
