/*
 * Starts a SmallModelServer on a free local port before each test, registers an in-memory Jena
 * model under "test", and opens a remote model for it. Every change made through mModel can then
 * be checked directly on mServerModel. The tests cover statements with different kinds of object,
 * bulk updates, models registered later, and how StreamingAPI encodes triples. shutdown after each
 * test releases the port.
 */
package de.dfki.util.jena.remotemodel;

import static org.junit.Assert.*;

import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.rdf.model.Literal;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDFS;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RemoteModelTest {

  private SmallModelServer mServer;
  private Model mServerModel = ModelFactory.createDefaultModel();
  private Model mModel;

  private int mPort;

  /**
   * Binding to port 0 lets the operating system pick an unused port; the socket is closed again so
   * the server can bind it.
   */
  static int freePort() throws Exception {
    ServerSocket socket = new ServerSocket(0);
    int port = socket.getLocalPort();
    socket.close();
    return port;
  }

  @Before
  public void serve() throws Exception {
    mPort = freePort();
    mServer = new SmallModelServer(mPort, true);
    mServer.addModel(mServerModel, "test");
    mModel = RemoteModelFactory.createRemoteModel(mPort, "test");
  }

  @After
  public void shutdown() throws Exception {
    mServer.shutdown();
  }

  @Test
  public void remoteModelChangesTheServedModel() {
    Resource s = mModel.createResource("http://example.org/s");
    Property p = mModel.createProperty("http://example.org/p");
    // One object of each kind: a URI resource, a blank node, a plain literal, a language-tagged
    // literal and a typed integer literal.
    RDFNode[] objects = { mModel.createResource("http://example.org/o"), mModel.createResource(),
        mModel.createLiteral("plain"), mModel.createLiteral("hallo", "de"), mModel.createTypedLiteral(new Integer(42)) };
    for (int i = 0; i < objects.length; ++i)
      mModel.add(s, p, objects[i]);
    // The adds already show on the server's model with no further call.
    assertEquals(5, mServerModel.size());
    for (int i = 0; i < objects.length; ++i) {
      assertTrue(objects[i].toString(), mModel.contains(s, p, objects[i]));
      assertTrue(objects[i].toString(), mServerModel.contains(s, p, objects[i]));
    }
    assertEquals(5, mModel.listStatements(s, p, (RDFNode) null).toList().size());
    // p is used as the subject here, where nothing was stored, so the result must be empty.
    assertEquals(0, mModel.listStatements(p, p, (RDFNode) null).toList().size());
    // Searching by a literal object must find the statement and keep the language tag "de".
    Literal found = mModel.listStatements(null, null, mModel.createLiteral("hallo", "de")).nextStatement().getLiteral();
    assertEquals("de", found.getLanguage());

    mModel.remove(s, p, objects[3]);
    assertFalse(mServerModel.contains(s, p, objects[3]));
    // Five statements added and one removed leave 4, counted through the remote model.
    assertEquals(4, mModel.size());
  }

  @Test
  public void eachServerKeepsItsOwnModels() throws Exception {
    // A second server is started and shut down; this must not disturb models registered on
    // mServer, including "late", which is added afterwards.
    SmallModelServer second = new SmallModelServer(freePort(), true);
    Model late = ModelFactory.createDefaultModel();
    mServer.addModel(late, "late");
    second.shutdown();
    // The remote model for "late" is opened only after second is gone, and its one label triple
    // must end up in late.
    RemoteModelFactory.createRemoteModel(mPort, "late").createResource("http://example.org/s").addProperty(RDFS.label, "s");
    assertEquals(1, late.size());
  }

  @Test
  public void bulkUpdatesReachTheServer() {
    Node s = Node.createURI("http://example.org/s");
    Triple[] triples = { new Triple(s, s, Node.createLiteral("1")), new Triple(s, s, Node.createAnon()) };
    // Two triples, one with a literal object and one with a blank node, go through the bulk
    // handler; the delete must remove both.
    mModel.getGraph().getBulkUpdateHandler().add(triples);
    assertEquals(2, mServerModel.size());
    mModel.getGraph().getBulkUpdateHandler().delete(triples);
    assertTrue(mServerModel.isEmpty());
  }

  @Test
  public void triplesSurviveStreaming() {
    Triple t = new Triple(Node.ANY, Node.createURI("http://example.org/p"),
        mModel.createTypedLiteral(new Integer(7)).asNode());
    assertEquals(t, StreamingAPI.getTriple(StreamingAPI.streamTriple(t)));
    // Node.ANY must come back as the very same node, not just an equal one.
    assertSame(Node.ANY, StreamingAPI.getTriple(StreamingAPI.streamTriple(t)).getSubject());
  }
}
