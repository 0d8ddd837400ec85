/*
 * Serves one local graph to RemoteGraph clients: the XML-RPC WebServer invokes the public remote*
 * methods by name, and each decodes its Vector arguments with StreamingAPI and applies them to the
 * wrapped graph. Single adds, deletes and finds pass through GraphBase's own add, delete and find,
 * which reach performAdd, performDelete and graphBaseFind; bulk calls go straight to the wrapped
 * graph's bulk handler.
 */
package de.dfki.util.jena.remotemodel;

import com.hp.hpl.jena.graph.BulkUpdateHandler;
import com.hp.hpl.jena.graph.Graph;
import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.graph.TripleMatch;
import com.hp.hpl.jena.graph.impl.GraphBase;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.util.Vector;

/**
    Wraps a local graph and offers the remote* methods called via XML-RPC.
*/
public class ServerGraph  extends GraphBase
    {
    private Graph sourceGraph;
    
    public ServerGraph( Model model ) 
        { this( model.getGraph() ); }
        
    public ServerGraph( Graph graph )
        { super( graph.getReifier().getStyle() ); this.sourceGraph = graph; }
        
    public ExtendedIterator graphBaseFind( TripleMatch m )
        { return sourceGraph.find( m ); }
        
    public void performAdd( Triple t )
        { sourceGraph.add( t ); }
    
    /**
     * Synchronized so concurrent requests on the same instance run one at a time; the constant 0
     * is returned because an XML-RPC response must carry a value.
     */
    public synchronized int remotePerformAdd(Vector triple) {
        Triple t=StreamingAPI.getTriple(triple);
        this.add(t);
        return 0;
    }
    
    public void performDelete( Triple t )
        { sourceGraph.delete( t ); }
    
    public synchronized int remotePerformDelete(Vector triple) {
        Triple t=StreamingAPI.getTriple(triple);
        this.delete(t);
        return 0;
    }
    
    public synchronized int remotePerformMassDelete(Vector triples) {
       
        Triple [] ts=new Triple [triples.size()];
        for (int i=0;i<triples.size();i++) {
            ts[i]=StreamingAPI.getTriple((Vector)triples.get(i));
        }
        // Since getBulkUpdateHandler returns the wrapped graph's own handler, the array is removed
        // from sourceGraph directly rather than via performDelete.
        getBulkUpdateHandler().delete(ts);      
        return 0;
    }
    
    public synchronized int remotePerformMassAdd(Vector triples) {       
        Triple [] ts=new Triple [triples.size()];
        for (int i=0;i<triples.size();i++) {
            ts[i]=StreamingAPI.getTriple((Vector)triples.get(i));
        }
        getBulkUpdateHandler().add(ts);     
        return 0;
    }
    
    public BulkUpdateHandler getBulkUpdateHandler() {
        return sourceGraph.getBulkUpdateHandler();
    }

    
    public synchronized Vector remoteFind(Vector triple) {
      Triple t=StreamingAPI.getTriple(triple);
      Vector result=new Vector();
      ExtendedIterator it= find(t);
      while (it.hasNext()) {
          Triple rest=(Triple)it.next();
          result.add(StreamingAPI.streamTriple(rest));
      }
      
      return result;
    }
        
    }
