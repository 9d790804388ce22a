package events;

import disabledWorlds.DisabledWorldsList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.event.world.WorldUnloadEvent;

/**
 * Writes the disabled worlds list whenever a world is saved, loaded or unloaded. An empty list is
 * never written by these handlers, so clearing the list is not saved here.
 */
public class TechnicalEvents implements Listener {

    //whenever the server saves, save the disabled worlds list
    @EventHandler
    public void onWorldSave(WorldSaveEvent event){
        if (!DisabledWorldsList.disabledWorlds.isEmpty()){
            DisabledWorldsList.saveDisabledWorlds();
        }
    }

    //whenever the server unloads a world, save the disabled worlds list
    @EventHandler
    public void onWorldUnload(WorldUnloadEvent event){
        if (!DisabledWorldsList.disabledWorlds.isEmpty()){
            DisabledWorldsList.saveDisabledWorlds();
        }
    }

    //whenever the server loads a world, save the disabled worlds list
    @EventHandler
    public void onWorldLoad(WorldLoadEvent event){
        if (!DisabledWorldsList.disabledWorlds.isEmpty()){
            DisabledWorldsList.saveDisabledWorlds();
        }
    }

}
