/*
 * Tests a remote model against a SmallModelServer started on a fixed port. setUp creates a fresh
 * server holding an empty default model registered under TESTNAME, and tearDown shuts it down, so
 * each test method sees its own empty model. Each test obtains its model from RemoteModelFactory
 * using the same port and name.
 */
package de.dfki.util.jena.remotemodel.test;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.vocabulary.RDF;

import de.dfki.util.jena.remotemodel.RemoteModelFactory;
import de.dfki.util.jena.remotemodel.SmallModelServer;

import junit.framework.TestCase;

public class TestRemoteModel extends TestCase {
	public static int TESTPORT = 17826;
	public static String TESTNAME = "testmodel";
	private static SmallModelServer server = null;
	Model serverModel;
	
    protected void setUp() throws Exception {
    	server = new SmallModelServer(TESTPORT, true);
    	serverModel = ModelFactory.createDefaultModel();
    	server.addModel(serverModel, TESTNAME);
    }

    protected void tearDown() throws Exception {
    	server.shutdown();
    }
    
    public void testFindAll() throws Exception {
    	Model m = RemoteModelFactory.createRemoteModel(TESTPORT, TESTNAME);
    	StmtIterator i = m.listStatements();
    	while (i.hasNext()) {
    		// Only prints: with the empty model from setUp the loop may not run at all, and
    		// nothing is asserted.
    		System.out.println(i.nextStatement().toString());
    	}
    }
    
    public void testAddDeleteSingle() throws Exception {
    	Model m = RemoteModelFactory.createRemoteModel(TESTPORT, TESTNAME);
    	Statement s = m.createStatement(m.createResource("http://test"), RDF.type, m.createResource("http://testo"));
    	m.add(s);
    	assertTrue(m.contains(s));
    	m.remove(s);
    	// This holds only because the server model started empty in setUp.
    	assertTrue(m.isEmpty());
    }
    
    public void testAddDelete() throws Exception {
    	RemoteModelFactory.createRemoteModel(TESTPORT, TESTNAME);
    }
}
