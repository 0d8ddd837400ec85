/*
 * Presents a graph held by a SmallModelServer as a local Jena graph: each find, add and delete is
 * encoded by StreamingAPI into Vectors and sent as an XML-RPC call named after the model, such as
 * "name.remoteFind", which the server dispatches to the matching ServerGraph method. Any exception
 * from encoding or from the call is rethrown as the unchecked StreamingError. Bulk updates go
 * through RemoteBulkUpdateHandler, which calls back into performMassAdd or performMassDelete so a
 * whole array crosses the wire in one request.
 */
package de.dfki.util.jena.remotemodel;

import com.hp.hpl.jena.graph.BulkUpdateHandler;
import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.graph.TripleMatch;
import com.hp.hpl.jena.graph.impl.GraphBase;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.util.iterator.WrappedIterator;

import java.net.MalformedURLException;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;

/**
     Graph whose operations are forwarded via XML-RPC to a graph
     published by a model server.
 */
public class RemoteGraph extends GraphBase {

    String hostname;
    String modelname;
    private XmlRpcClient rpc;
    int port;
    BulkUpdateHandler remoteBulk;

	public RemoteGraph(String hostname,int port,String modelName) throws MalformedURLException {
		this.hostname=hostname;
		this.modelname= modelName;
		this.port=port;
		this.rpc=new XmlRpcClient(new StringBuffer()
				.append("http://").append(hostname)
				.append(":").append(port)
				.append("/RPC2")
				.toString());
	}
    
    /**
     * @return An iterator over all the triples matching m.
     * */
    public ExtendedIterator graphBaseFind(TripleMatch m) {
        try {
        Vector triple=StreamingAPI.streamTriple(m.asTriple());
        Vector params=new Vector();
        params.add(triple);
        // The pattern travels as one six-element Vector, with wildcard positions sent as ANY, and
        // the reply is a Vector of such six-element Vectors.
        Vector answer=(Vector)rpc.execute(new StringBuffer().append(modelname).append(".remoteFind").toString(), params); 
        // Each reply entry is decoded in place, so the whole result is held in memory before the
        // iterator is returned.
        for (int i=0;i<answer.size();i++) {
            try {
                answer.set(i, StreamingAPI.getTriple((Vector)answer.get(i)));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return WrappedIterator.create(answer.iterator());
        } catch (Exception x) {
            throw new StreamingError(x);
        }
    }

    public void performAdd(Triple t) {
        try {
            Vector triple=StreamingAPI.streamTriple(t.asTriple());
            Vector params=new Vector();
            params.add(triple);
            rpc.execute(new StringBuffer().append(modelname).append(".remotePerformAdd").toString(), params); 
        } catch (Exception x) {
            throw new StreamingError(x);
        }               
    }

    public void performDelete(Triple t) {
        try {
            Vector triple=StreamingAPI.streamTriple(t.asTriple());
            Vector params=new Vector();
            params.add(triple);
            rpc.execute(new StringBuffer().append(modelname).append(".remotePerformDelete").toString(), params); 
        } catch (Exception x) {
            throw new StreamingError(x);
        }       
    }
        
    public void performMassDelete( Triple [] deathThroughDeletion )
        {
            try {
                Vector params=new Vector();
                Vector ts=new Vector();
                // All triples are packed into one Vector so the deletion takes a single round
                // trip; an empty array still sends a call carrying an empty list.
                for (int i=0;i<deathThroughDeletion.length;i++) {
                    ts.add(StreamingAPI.streamTriple(deathThroughDeletion[i]));
                }
                params.add(ts);
                rpc.execute(new StringBuffer().append(modelname).append(".remotePerformMassDelete").toString(), params);
            } catch (Exception x) {
                throw new StreamingError(x);
            }           
        }    
        

    public void performMassAdd( Triple [] triples )
        {
            try {
                Vector params=new Vector();
                Vector ts=new Vector();
                for (int i=0;i<triples.length;i++) {
                    ts.add(StreamingAPI.streamTriple(triples[i]));
                }
                params.add(ts);
                rpc.execute(new StringBuffer().append(modelname).append(".remotePerformMassAdd").toString(), params);
            } catch (Exception x) {
                throw new StreamingError(x);
            }           
        } 
    
    /**
     * Created lazily once and cached, so the model's bulk operations reach the server through
     * performMassAdd and performMassDelete.
     */
    public BulkUpdateHandler getBulkUpdateHandler() {
        if (remoteBulk==null)
        remoteBulk=new RemoteBulkUpdateHandler(this);
        return remoteBulk;
    }
}
