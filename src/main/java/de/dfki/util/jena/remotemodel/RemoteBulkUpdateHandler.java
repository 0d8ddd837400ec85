package de.dfki.util.jena.remotemodel;

import com.hp.hpl.jena.graph.GraphEventManager;
import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.graph.impl.SimpleBulkUpdateHandler;

import java.util.List;

/**
 * Bulk handler that sends a whole array to the server in one call, instead of one call per triple.
 */
public class RemoteBulkUpdateHandler extends SimpleBulkUpdateHandler {

    private RemoteGraph graph;
    private GraphEventManager manager;

    public RemoteBulkUpdateHandler(RemoteGraph graph) {
        super(graph);
        this.graph=graph;
        this.manager=graph.getEventManager();
    }

    /**
     * Add the list of triples to the model as a bulk update.
     */
    protected void add(List triples, boolean notify) {
        // Listeners get the original list, and only after the remote add has returned.
        Triple[] arr = (Triple[]) triples.toArray(new Triple[triples.size()]);
            add(arr);
        if (notify)
        manager.notifyAddList( graph, triples );
    }

    /**
     * Overrides the inherited array add, so no events fire here. Only the List variants notify.
     */
    public void add( Triple[] triples )
    { graph.performMassAdd(triples); }

    public void delete( Triple[] triples )
    { graph.performMassDelete(triples); }

    /**
     * Remove the list of triples from the model as a bulk update.
     */
    protected void delete(List triples, boolean notify  ) 
        {
        Triple[] arr = (Triple[]) triples.toArray( new Triple[triples.size()] );
        delete(arr );
        if (notify)
        manager.notifyDeleteList( graph, triples );
        }

}
