package de.dfki.util.rdfs;

import java.util.Map;
import java.util.TreeMap;

/**
   RDFS, the Resource Description Framework (RDF) Schema Specification.
*/

public class RDFS {

    /** RDFS' official namespace
     */
    public static final String DEFAULT_NAMESPACE
        = "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#";

    /** RDFS' namespace
     */
    public static final String NAMESPACE
        = DEFAULT_NAMESPACE;
    
    /** Importing this class and naming objects of this class lets one
        get common URIs for the RDFS terms fast.
     */
    public static class URIs {
    
        /**
         * Each term URI is the namespace followed by the local name, so a namespace "ns#" gives
         * "ns#label". mNamespace must be assigned first, because createURI reads it.
         */
        private URIs(String namespace) {
            mNamespace = namespace;
            mContainer = createURI("Container");
            mConstraintResource = createURI("ConstraintResource");
            mLiteral = createURI("Literal");
            mDomain = createURI("domain");
            mRange = createURI("range");
            mSeeAlso = createURI("seeAlso");
            mProperty = createURI("Property");
            mIsDefinedBy = createURI("isDefinedBy");
            mLabel = createURI("label");
            mSubPropertyOf = createURI("subPropertyOf");
            mContainerMembershipProperty = createURI("ContainerMembershipProperty");
            mSubClassOf = createURI("subClassOf");
            mComment = createURI("comment");
            mConstraintProperty = createURI("ConstraintProperty");
            mClass = createURI("Class");
            mResource = createURI("Resource");
        }
        
        /** Private because there are accessors for the URIs.
         */
        private String mNamespace;
        
        /** Returns the namespace used by this
         */
        public String namespace() { return mNamespace; }

        private String mContainer;
        private String mConstraintResource;
        private String mLiteral;
        private String mDomain;
        private String mRange;
        private String mSeeAlso;
        private String mProperty;
        private String mIsDefinedBy;
        private String mLabel;
        private String mSubPropertyOf;
        private String mContainerMembershipProperty;
        private String mSubClassOf;
        private String mComment;
        private String mConstraintProperty;
        private String mClass;
        private String mResource;
        
        public String literal() { return mLiteral; }
        public String domain() { return mDomain; }
        public String range() { return mRange; }
        public String subClassOf() { return mSubClassOf; }
        public String _class() { return mClass; }
        
        /**
         * Plain concatenation with no separator added, so the namespace must already end in its
         * separator, such as "#".
         */
        private String createURI(String name) {
            return new StringBuffer(mNamespace).append(name).toString();
        }
        
    } // URIs
    
    /** get the {@link URIs URIs} using the official RDFS namespace
     */
    static public URIs getURIs() {
        // Returns the same cached instance as getURIs(null).
        return getURIs(DEFAULT_NAMESPACE);
    }
    
    /** get the {@link URIs URIs} using the supplied namespace
     */
    static public URIs getURIs(String namespace) {
        // A null namespace is mapped to the default before the lookup. The TreeMap uses natural
        // ordering and would otherwise throw NullPointerException on a null key.
        if (null == namespace) { namespace = DEFAULT_NAMESPACE; }
        
        // One URIs object is kept per namespace string. It is built on first request and reused
        // afterwards, so repeated calls return the same instance.
        URIs u = (URIs) mURIs.get(namespace);
        if (null == u) {
            u = new URIs(namespace);
            mURIs.put(namespace, u);
        }
        
        return u;
    }
    
    /** Keep one for each namespace.
     */
    static private Map mURIs = new TreeMap();
    
}
