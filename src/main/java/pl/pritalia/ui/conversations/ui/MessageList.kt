/*
 * Renders a conversation as a scrolling column of chat bubbles on the theme background.
 * MessageList walks the messages in order and picks a layout for each one from isSent. Sent
 * messages become a single tinted bubble. Other messages become a row that pairs an avatar with a
 * surface-coloured bubble. The avatar shows a lettered circle when no image path is given, and
 * otherwise loads the path asynchronously.
 */
package pl.pritalia.ui.conversations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import pl.pritalia.domain.conversations.model.UserMessage
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun MessageList(modifier: Modifier = Modifier, messages: List<UserMessage>) {
    LazyColumn(
        modifier
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Items are composed lazily as they scroll into view, so long histories stay cheap; an
        // empty list draws only the background.
        items(messages) { message ->
            if (message.isSent) {
                OwnerMessage(message)
            } else {
                UserMessage(message)
            }
        }
    }
}

@Composable
private fun OwnerMessage(message: UserMessage) {
    Text(
        message.content,
        Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color(191f / 255f, 154f / 255f, 163f / 255f, .3f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun UserMessage(message: UserMessage) {
    // With the bubble not filling its weight, SpaceBetween puts the leftover width between the
    // avatar and the bubble, which pushes short bubbles to the right edge.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(message.avatarPath)
        Text(
            message.content,
            Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.colorScheme.surface)
                .weight(1f, fill = false)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun UserAvatar(avatar: String?) {
    // Null, empty and whitespace-only paths all get the placeholder.
    if (avatar.isNullOrBlank()) {
        Box(
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surface),
            Alignment.Center
        ) {
            Text("B", color = Color.White, style = MaterialTheme.typography.displaySmall)
        }
    } else {
        AsyncImage(
            model = avatar,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
    }
}
